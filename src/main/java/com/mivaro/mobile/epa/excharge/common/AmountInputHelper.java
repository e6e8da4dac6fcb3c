package com.mivaro.mobile.epa.excharge.common;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.excharge.widget.cashierkeyboard.ExchargeKeyboardView;
import text.CommonUtils2;

/**
 * 金额输入辅助类
 */

public class AmountInputHelper {
    private boolean resultPending = false;
    private boolean addFlag = false;
    private boolean multiplyFlag = false;
    private boolean subtractFlag = false;

    public static String evaluateExpression(boolean addFlag, boolean subtractFlag, boolean multiplyFlag, String moneyWantStr) {
        checkExpressionFormat(moneyWantStr);//计算表达式，检查表达式格式，
        String result = moneyWantStr;
        if (addFlag || subtractFlag || multiplyFlag) {
            if (moneyWantStr.contains("+")) {
                int index = moneyWantStr.indexOf("+");
                String front = moneyWantStr.substring(0, index);//相加运算时的被加数
                String carryStep = CommonUtils2.substringAfter(moneyWantStr, "", 1);
                if (!carryStep.equals("")) {//加数
                    double frontD = Double.parseDouble(front);
                    result = String.format("", (Double.parseDouble(carryStep) + frontD));
                    result = trimTrailingZeros(result);
                }

            } else if (moneyWantStr.contains("")) {
                int index = moneyWantStr.indexOf("");
                String front = moneyWantStr.substring(0, index);
                String carryStep = CommonUtils2.substringAfter(moneyWantStr, "", 1);
                if (!carryStep.equals("")) {
                    double frontD = Double.parseDouble(front);
                    double resultD = (Double.parseDouble(carryStep)) * frontD;
                    result = String.format("", resultD);
                    result = trimTrailingZeros(result);
                }

            } else if (moneyWantStr.contains("")) {
                int index = moneyWantStr.indexOf("");
                String front = moneyWantStr.substring(0, index);
                String carryStep = CommonUtils2.substringAfter(moneyWantStr, "", 1);
                if (carryStep.equals("0")) {//第二个操作数为0时结果为空
                    result = "";
                } else if (!carryStep.equals("")) {
                    double resultD = (Double.parseDouble(front)) / Double.parseDouble(carryStep);
                    result = String.format("", resultD);
                    result = trimTrailingZeros(result);
                }

            } else if (moneyWantStr.contains("-")) {
                int index = moneyWantStr.lastIndexOf("-");
                String front = moneyWantStr.substring(0, index);//相减运算时的被减数
                String carryStep = moneyWantStr.substring(index + 1);
                if (!carryStep.equals("")) {//减数
                    double resultD = (Double.parseDouble(front)) - Double.parseDouble(carryStep);
                    result = String.format("", resultD);
                    result = trimTrailingZeros(result);
                }

            } else {

                result = null;
            }
            if (result.length() >= 10) {
                result = String.format("", Double.parseDouble(result));

            } else if (result.contains(".")) {
                int temp = result.indexOf(".");
                String temp2 = result.substring(0, temp);
                if (temp2.length() >= 10) {
                    result = String.format("", Double.parseDouble(result));
                }
            }
        }
        return result;
    }

    /**
     * 是否有未使用过的操作数
     */
    public static boolean hasPendingOperand(boolean addFlag, boolean subtractFlag, boolean multiplyFlag, String moneyWantStr) {
        checkExpressionFormat(moneyWantStr);//计算表达式，检查表达式格式，
        if (addFlag || subtractFlag || multiplyFlag) {
            if (moneyWantStr.contains("+")) {
                int index = moneyWantStr.indexOf("+");
                String carryStep = moneyWantStr.substring(index + 1);
                return carryStep.equals("") ? false : true;
            } else if (moneyWantStr.contains("")) {
                int index = moneyWantStr.indexOf("");
                String carryStep = moneyWantStr.substring(index + 1);
                return carryStep.equals("") ? false : true;
            } else if (moneyWantStr.contains("")) {
                int index = moneyWantStr.indexOf("");
                String carryStep = moneyWantStr.substring(index + 1);
                return carryStep.equals("") ? false : true;
            } else if (moneyWantStr.contains("-")) {
                int index = moneyWantStr.lastIndexOf("-");
                String carryStep = moneyWantStr.substring(index + 1);
                return carryStep.equals("") ? false : true;
            }

        }
        return false;
    }

    public static String trimTrailingZeros(String str) {
        if (str.indexOf(".") > 0) {
            str = str.replaceAll("0+?$", "");//去掉多余的0
            str = str.replaceAll("", "");
        }
        return str;
    }

    public static void checkExpressionFormat(String expression) {
        if (expression.startsWith("-") && !expression.contains("+") && !expression.contains("")) {
            expression.contains("");
        }
        if (expression.startsWith("-")) {
            expression.lastIndexOf("-");
        }
        if (!expression.startsWith("-") && !expression.contains("+") && !expression.contains("-") && !expression.contains("")) {
            expression.contains("");
        }

    }

    /**
     * 数字键盘输入处理
     *
     * @param moneyWantStr  预计输入键盘字符串
     * @param lastClickText 本次键盘字符
     * @param view          键盘View
     */
    public String handleKeyInput(ExchargeKeyboardView.KeyType keyType, String moneyWantStr, String lastClickText, View view) {
        switch (keyType.ordinal()) {
            case 0:
            case 3: {//数字键
                int index = 0;
                if (!resultPending) {
                    if (moneyWantStr.startsWith("0")) {
                        String withoutLeadingZero = moneyWantStr.substring(1);
                        if (!withoutLeadingZero.startsWith(".") && !withoutLeadingZero.startsWith("+") && !withoutLeadingZero.startsWith("-")
                                && !withoutLeadingZero.startsWith("") && !withoutLeadingZero.startsWith("")) {
                            moneyWantStr = withoutLeadingZero;
                        }
                    }

                    if (moneyWantStr.contains("")) {
                        moneyWantStr = "";
                    }

                    if (moneyWantStr.contains("Infinity")) {//出现Infinity
                        moneyWantStr = "";
                    }
                    if (moneyWantStr.equals("0")) {
                        moneyWantStr = "";
                    }

                    if (!moneyWantStr.contains("+") && !moneyWantStr.contains("-") && !moneyWantStr.contains("") && !moneyWantStr.contains("")) {
                        if (moneyWantStr.contains(".")) {
                            int pointIndex = moneyWantStr.indexOf(".");
                            if (moneyWantStr.length() < 10 && moneyWantStr.substring(pointIndex + 1, moneyWantStr.length()).length() < 2) {
                                moneyWantStr = CommonUtils2.concatTwo(moneyWantStr, lastClickText);
                                return moneyWantStr;
                            }
                            CommonUtils2.startViewAnimation(view, R.anim.shake);
                            return moneyWantStr;
                        }
                        if (moneyWantStr.length() >= 9) {
                            CommonUtils2.startViewAnimation(view, R.anim.shake);
                            return moneyWantStr;
                        }
                        moneyWantStr = CommonUtils2.concatTwo(moneyWantStr, lastClickText);
                        return moneyWantStr;
                    }

                    if (moneyWantStr.contains("+")) {
                        index = moneyWantStr.lastIndexOf("+");
                    }
                    if (moneyWantStr.contains("-") && moneyWantStr.lastIndexOf("-") > index) {
                        index = moneyWantStr.lastIndexOf("-");
                    }
                    if (moneyWantStr.contains("") && moneyWantStr.lastIndexOf("") > index) {
                        index = moneyWantStr.lastIndexOf("");
                    }
                    if (moneyWantStr.contains("") && moneyWantStr.lastIndexOf("") > index) {
                        index = moneyWantStr.lastIndexOf("");
                    }
                    String carryStep = moneyWantStr.substring(index + 1);
                    if (!CommonUtils2.endsWithText(moneyWantStr, 1, "+") && !CommonUtils2.endsWithText(moneyWantStr, 1, "-")
                            && !CommonUtils2.endsWithText(moneyWantStr, 1, "") && !CommonUtils2.endsWithText(moneyWantStr, 1, "")) {
                        if ("0".equals(carryStep) && "0".equals(lastClickText)) {
                            CommonUtils2.startViewAnimation(view, R.anim.shake);
                            return moneyWantStr;
                        }
                        if (carryStep.contains(".")) {
                            int pointIndex = carryStep.indexOf(".");
                            if (carryStep.length() < 10 && carryStep.substring(pointIndex + 1, carryStep.length()).length() < 2) {
                                moneyWantStr = CommonUtils2.concatTwo(moneyWantStr, lastClickText);
                                return moneyWantStr;
                            }
                            CommonUtils2.startViewAnimation(view, R.anim.shake);
                            return moneyWantStr;
                        }
                        if (carryStep.length() >= 9) {
                            CommonUtils2.startViewAnimation(view, R.anim.shake);
                            return moneyWantStr;
                        }
                        moneyWantStr = CommonUtils2.concatTwo(moneyWantStr, lastClickText);
                        return moneyWantStr;
                    }
                    moneyWantStr = CommonUtils2.concatTwo(moneyWantStr, lastClickText);
                    return moneyWantStr;
                }
                moneyWantStr = lastClickText;
                return moneyWantStr;
            }

            case 1://删除
                if (moneyWantStr.equals("error")) {//error和最后一位都可以清空
                    break;
                }
                if (moneyWantStr.length() > 0) {
                    if (moneyWantStr.length() == 1) {//最后一位
                        break;
                    }
                    moneyWantStr = CommonUtils2.substringTrimEnd(moneyWantStr, 1, 0);
                }
                return moneyWantStr;

            case 4://小数点
                if (!resultPending) {
                    if (!moneyWantStr.contains("+") && !moneyWantStr.contains("-") && !moneyWantStr.contains("") && !moneyWantStr.contains("")) {
                        boolean isFloat = moneyWantStr.contains(".");
                        if (moneyWantStr.length() >= 9) {
                            CommonUtils2.startViewAnimation(view, R.anim.shake);
                        } else if (!isFloat) {
                            moneyWantStr = CommonUtils2.concatTwo(moneyWantStr, ".");
                        } else {
                            CommonUtils2.startViewAnimation(view, R.anim.shake);
                        }
                    } else {
                        String carryStep = null;
                        if (moneyWantStr.contains("+")) {
                            moneyWantStr.substring(0, moneyWantStr.lastIndexOf("+"));
                            carryStep = moneyWantStr.substring(moneyWantStr.lastIndexOf("+") + 1);
                        }
                        if (moneyWantStr.contains("-")) {
                            moneyWantStr.substring(0, moneyWantStr.lastIndexOf("-"));
                            carryStep = moneyWantStr.substring(moneyWantStr.lastIndexOf("-") + 1);
                        }
                        if (moneyWantStr.contains("")) {
                            moneyWantStr.substring(0, moneyWantStr.lastIndexOf(""));
                            carryStep = moneyWantStr.substring(moneyWantStr.lastIndexOf("") + 1);
                        }
                        if (moneyWantStr.contains("")) {
                            moneyWantStr.substring(0, moneyWantStr.lastIndexOf(""));
                            carryStep = moneyWantStr.substring(moneyWantStr.lastIndexOf("") + 1);
                        }

                        boolean isFloat = carryStep.contains(".");
                        if (carryStep.length() >= 9) {
                            CommonUtils2.startViewAnimation(view, R.anim.shake);

                        } else if (!isFloat) {
                            if (carryStep.equals("")) {
                                moneyWantStr = CommonUtils2.concatTwo(moneyWantStr, "0.");//操作数为空时键入"."，输入框会显示0.
                            } else {
                                moneyWantStr = CommonUtils2.concatTwo(moneyWantStr, ".");

                            }
                        } else {
                            CommonUtils2.startViewAnimation(view, R.anim.shake);

                        }
                    }
                    if (".".equals(moneyWantStr)) {
                        moneyWantStr = "";
                    }
                    resultPending = false;
                    return moneyWantStr;
                }
                //计算结果，键入时，开始重新计算
                resultPending = false;
                moneyWantStr = "";
                return moneyWantStr;

            case 5://加法
                if (TextUtils.isEmpty(moneyWantStr)) {
                    CommonUtils2.startViewAnimation(view, R.anim.shake);
                    return moneyWantStr;
                }
                if (!moneyWantStr.contains("")) {
                    if (hasPendingOperand(addFlag, subtractFlag, multiplyFlag, moneyWantStr)) {
                        moneyWantStr = evaluateExpression(addFlag, subtractFlag, multiplyFlag, moneyWantStr);//先算出已有式子的计算结果
                        if (moneyWantStr.equals("error")) {
                            return moneyWantStr;
                        }
                        moneyWantStr = CommonUtils2.concatTwo(moneyWantStr, "+");
                        return moneyWantStr;
                    }
                    if (resultPending) {
                        resultPending = false;
                    }
                    if (CommonUtils2.endsWithText(moneyWantStr, 1, "-")) {
                        CommonUtils2.startViewAnimation(view, R.anim.shake);
                        return moneyWantStr;
                    }
                    String lastnumber = moneyWantStr.substring(moneyWantStr.length() - 1);
                    if ("".equals(lastnumber)) {
                        CommonUtils2.startViewAnimation(view, R.anim.shake);
                        return moneyWantStr;
                    }
                    if (CommonUtils2.endsWithText(moneyWantStr, 1, "")) {
                        CommonUtils2.startViewAnimation(view, R.anim.shake);
                        return moneyWantStr;
                    }
                    if (CommonUtils2.endsWithText(moneyWantStr, 1, ".")) {
                        CommonUtils2.startViewAnimation(view, R.anim.shake);
                        return moneyWantStr;
                    }
                    if (CommonUtils2.endsWithText(moneyWantStr, 1, "+")) {
                        CommonUtils2.startViewAnimation(view, R.anim.shake);
                        return moneyWantStr;
                    }
                    if (!CommonUtils2.endsWithText(moneyWantStr, 1, "+")) {//避免++
                        moneyWantStr = CommonUtils2.concatTwo(moneyWantStr, "+");
                    }
                    return moneyWantStr;
                }
                break;

            case 6://减法
                if (TextUtils.isEmpty(moneyWantStr)) {
                    CommonUtils2.startViewAnimation(view, R.anim.shake);
                    return moneyWantStr;
                }
                if (!moneyWantStr.contains("")) {
                    if (hasPendingOperand(addFlag, subtractFlag, multiplyFlag, moneyWantStr)) {
                        moneyWantStr = evaluateExpression(addFlag, subtractFlag, multiplyFlag, moneyWantStr);//先算出已有式子的计算结果
                        if (moneyWantStr.equals("error")) {
                            return moneyWantStr;
                        }
                        moneyWantStr = CommonUtils2.concatTwo(moneyWantStr, "-");
                        return moneyWantStr;
                    }
                    if (resultPending) {
                        resultPending = false;
                    }
                    if (CommonUtils2.endsWithText(moneyWantStr, 1, "+")) {//在加法后直接加减
                        CommonUtils2.startViewAnimation(view, R.anim.shake);
                        return moneyWantStr;
                    }
                    if (CommonUtils2.endsWithText(moneyWantStr, 1, "")) {
                        CommonUtils2.startViewAnimation(view, R.anim.shake);
                        return moneyWantStr;
                    }
                    if (CommonUtils2.endsWithText(moneyWantStr, 1, "")) {
                        CommonUtils2.startViewAnimation(view, R.anim.shake);
                        return moneyWantStr;
                    }
                    if (CommonUtils2.endsWithText(moneyWantStr, 1, ".")) {//".-"替换为“-”
                        moneyWantStr = CommonUtils2.concatTwo(CommonUtils2.substringTrimEnd(moneyWantStr, 1, 0), "-");
                        CommonUtils2.startViewAnimation(view, R.anim.shake);
                        return moneyWantStr;
                    }
                    if (CommonUtils2.endsWithText(moneyWantStr, 1, "-")) {//在减法后直接加减
                        CommonUtils2.startViewAnimation(view, R.anim.shake);
                        return moneyWantStr;
                    }
                    if (!CommonUtils2.endsWithText(moneyWantStr, 1, "-")) {//避免--
                        moneyWantStr = CommonUtils2.concatTwo(moneyWantStr, "-");
                    }
                    return moneyWantStr;
                }
                break;

            case 7:
                if (TextUtils.isEmpty(moneyWantStr)) {
                    CommonUtils2.startViewAnimation(view, R.anim.shake);
                    return moneyWantStr;
                }
                if (!moneyWantStr.contains("")) {
                    if (hasPendingOperand(addFlag, subtractFlag, multiplyFlag, moneyWantStr)) {
                        moneyWantStr = evaluateExpression(addFlag, subtractFlag, multiplyFlag, moneyWantStr);//先算出已有式子的计算结果
                        if (moneyWantStr.equals("error")) {
                            return moneyWantStr;
                        }
                        moneyWantStr = CommonUtils2.concatTwo(moneyWantStr, "");
                        return moneyWantStr;
                    }
                    if (resultPending) {
                        resultPending = false;
                    }
                    if (CommonUtils2.endsWithText(moneyWantStr, 1, "+")) {
                        CommonUtils2.startViewAnimation(view, R.anim.shake);
                        return moneyWantStr;
                    }
                    if (CommonUtils2.endsWithText(moneyWantStr, 1, "-")) {
                        CommonUtils2.startViewAnimation(view, R.anim.shake);
                        return moneyWantStr;
                    }
                    if (CommonUtils2.endsWithText(moneyWantStr, 1, "")) {
                        CommonUtils2.startViewAnimation(view, R.anim.shake);
                        return moneyWantStr;
                    }
                    if (CommonUtils2.endsWithText(moneyWantStr, 1, ".")) {
                        CommonUtils2.startViewAnimation(view, R.anim.shake);
                        return moneyWantStr;
                    }
                    if (CommonUtils2.endsWithText(moneyWantStr, 1, "")) {
                        CommonUtils2.startViewAnimation(view, R.anim.shake);
                        return moneyWantStr;
                    }
                    if (!CommonUtils2.endsWithText(moneyWantStr, 1, "")) {
                        moneyWantStr = CommonUtils2.concatTwo(moneyWantStr, "");
                    }
                    return moneyWantStr;
                }
                break;

            case 8:
                if (TextUtils.isEmpty(moneyWantStr)) {
                    CommonUtils2.startViewAnimation(view, R.anim.shake);
                    return moneyWantStr;
                }
                if (!moneyWantStr.contains("")) {
                    if (hasPendingOperand(addFlag, subtractFlag, multiplyFlag, moneyWantStr)) {
                        moneyWantStr = evaluateExpression(addFlag, subtractFlag, multiplyFlag, moneyWantStr);//先算出已有式子的计算结果
                        if (moneyWantStr.equals("error")) {
                            return moneyWantStr;
                        }
                        moneyWantStr = CommonUtils2.concatTwo(moneyWantStr, "");
                        return moneyWantStr;
                    }
                    if (resultPending) {
                        resultPending = false;
                    }
                    if (CommonUtils2.endsWithText(moneyWantStr, 1, "+")) {
                        CommonUtils2.startViewAnimation(view, R.anim.shake);
                        return moneyWantStr;
                    }
                    if (CommonUtils2.endsWithText(moneyWantStr, 1, "-")) {
                        CommonUtils2.startViewAnimation(view, R.anim.shake);
                        return moneyWantStr;
                    }
                    if (CommonUtils2.endsWithText(moneyWantStr, 1, "")) {
                        CommonUtils2.startViewAnimation(view, R.anim.shake);
                        return moneyWantStr;
                    }
                    if (CommonUtils2.endsWithText(moneyWantStr, 1, ".")) {
                        CommonUtils2.startViewAnimation(view, R.anim.shake);
                        return moneyWantStr;
                    }
                    if (CommonUtils2.endsWithText(moneyWantStr, 1, "")) {
                        CommonUtils2.startViewAnimation(view, R.anim.shake);
                        return moneyWantStr;
                    }
                    if (!CommonUtils2.endsWithText(moneyWantStr, 1, "")) {
                        moneyWantStr = CommonUtils2.concatTwo(moneyWantStr, "");
                    }
                    return moneyWantStr;
                }
                break;

            default:
                return moneyWantStr;
        }
        moneyWantStr = "";
        return moneyWantStr;
    }

    /**
     * 是否包含运算符
     */
    public boolean hasOperator(String expression) {
        return expression.contains("+") || expression.contains("-") || expression.contains("") || expression.contains("");
    }


}
