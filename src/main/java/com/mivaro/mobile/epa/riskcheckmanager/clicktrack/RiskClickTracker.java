package com.mivaro.mobile.epa.riskcheckmanager.clicktrack;

import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager;
import com.mivaro.mobile.epa.riskcheckmanager.activity.RcmBankCardIdNoActivity;
import com.mivaro.mobile.epa.riskcheckmanager.activity.RcmBankCheckActivity;
import com.mivaro.mobile.epa.riskcheckmanager.activity.RcmFaceIdCheckActivity;
import com.mivaro.mobile.epa.riskcheckmanager.activity.RcmSMSCheckActivity;
import com.mivaro.mobile.epa.riskcheckmanager.fragment.BankCardFragment;
import com.mivaro.mobile.epa.riskcheckmanager.fragment.BankCardInfoFragment;
import com.mivaro.mobile.epa.riskcheckmanager.fragment.IdNoCheckFragment;
import com.mivaro.mobile.epa.riskcheckmanager.fragment.NewPwdCheckFragment;
import com.mivaro.mobile.epa.riskcheckmanager.fragment.PwdCheckFragment;
import com.mivaro.mobile.epa.riskcheckmanager.fragment.RcmSmsCheckFragment;
import com.mivaro.mobile.epa.riskcheckmanager.fragment.SimplePwdCheckFragment;
import com.mivaro.mobile.epa.riskcheckmanager.fragment.SimplePwdCheckNewFragment;
import com.mivaro.mobile.epa.riskcheckmanager.verify.CheckHandler;
import com.mivaro.mobile.epa.riskcheckmanager.verify.LoginPwdHandler;
import com.mivaro.mobile.epa.riskcheckmanager.verify.ModifyMobileHandler;
import com.mivaro.mobile.epa.riskcheckmanager.verify.PayPwdHandler;

/**
 * Static helper that forwards click events to the listener registered on RiskCheckManager. The
 * class holds no state of its own.
 */
public class RiskClickTracker {
    /**
     * Both the manager instance and its listener are checked before forwarding. If either is null,
     * the click is dropped silently, so callers need no null checks of their own.
     */
    public static void trackClick(String eventId, String clickId) {
        if (RiskCheckManager.getInstance() != null
                && RiskCheckManager.getInstance().getClickTrackListener() != null) {
            RiskCheckManager.getInstance().getClickTrackListener().clickTrack(eventId, clickId);
        }

    }

    /**
     * Position of the clicked control on the current screen. One index maps to different click ids
     * depending on the verifier, the screen class and the mobile value.
     */
    public enum ClickIndex {
        INDEX_ONE, INDEX_TWO, INDEX_THREE,INDEX_FOUR,INDEX_FIVE,INDEX_SIX;
    }

    /**
     * Maps verifier type, screen object, index and mobile string to one click id and reports it
     * under event "clickno". Any combination not listed reports nothing: a null object, another
     * verifier type, an unlisted screen class, a non-matching mobile string, or an index absent
     * from the switch.
     */
    public static void reportClickNo(Object object, ClickIndex index) {
        CheckHandler verifier = RiskCheckManager.getInstance().getVerifier();
        // Verifier branches are tried in the order PayPwd, LoginPwd, ModifyMobile. instanceof also
        // matches subclasses, so this order decides which table a subclass of more than one listed
        // type would get.
        if (verifier != null && verifier instanceof PayPwdHandler) {
            if (object != null) {
                // mobile is only ever compared as "literal".equals(mobile), so a null value
                // matches no branch and cannot throw here.
                String mobile = RiskCheckManager.getInstance().getMobile();
                // When the class matches but the mobile literal does not, the whole condition is
                // false and the else-if chain goes on to the next class test instead of stopping.
                if (object instanceof RcmBankCardIdNoActivity
                        && "0000100".equals(mobile)) {
                    // Switching on an enum throws NullPointerException for a null index. Listed
                    // values report their id, and all others fall through without reporting.
                    switch (index) {
                        case INDEX_ONE:
                            trackClick("clickno", "610104");
                            break;
                        case INDEX_TWO:
                            trackClick("clickno", "610103");
                            break;
                        case INDEX_THREE:
                            trackClick("clickno", "610102");
                            break;
                    }
                } else if (object instanceof RcmBankCheckActivity
                        && "1000000".equals(mobile)) {
                    switch (index) {
                        case INDEX_ONE:
                            trackClick("clickno", "610304");
                            break;
                        case INDEX_TWO:
                            trackClick("clickno", "610303");
                            break;
                        case INDEX_THREE:
                            trackClick("clickno", "610302");
                            break;
                    }
                } else if (object instanceof RcmFaceIdCheckActivity
                        && "0000001".equals(mobile)) {
                    switch (index) {
                        case INDEX_ONE:
                            trackClick("clickno", "610405");
                            break;
                        case INDEX_TWO:
                            trackClick("clickno", "610406");
                            break;
                        case INDEX_THREE:
                            trackClick("clickno", "610404");
                            break;
                    }
                } else if (object instanceof IdNoCheckFragment) {
                    if ("0010000".equals(mobile)) {
                        switch (index) {
                            case INDEX_ONE:
                                trackClick("clickno", "610202");
                                break;
                            case INDEX_TWO:
                                trackClick("clickno", "610203");
                                break;
                        }
                    }else if ("0000001".equals(mobile)) {
                        switch (index) {
                            case INDEX_ONE:
                                trackClick("clickno", "610402");
                                break;
                            case INDEX_TWO:
                                trackClick("clickno", "610403");
                                break;
                        }
                    }
                } else if (object instanceof RcmSMSCheckActivity) {
                    switch (index) {
                        case INDEX_ONE:
                            trackClick("clickno", "610501");
                            break;
                        case INDEX_TWO:
                            trackClick("clickno", "610502");
                            break;
                    }
                } else if (object instanceof RcmSmsCheckFragment) {
                    switch (index) {
                        case INDEX_ONE:
                            trackClick("clickno", "109002");
                            break;
                        case INDEX_TWO:
                            trackClick("clickno", "109001");
                            break;
                    }
                } else if (object instanceof BankCardInfoFragment) {
                    switch (index) {
                        case INDEX_ONE:
                            trackClick("clickno", "300604");
                            break;
                        case INDEX_TWO:
                            trackClick("clickno", "300603");
                            break;
                    }
                } else if (object instanceof BankCardFragment) {
                    switch (index) {
                        case INDEX_ONE:
                            trackClick("clickno", "600000");
                            break;
                        case INDEX_TWO:
                            trackClick("clickno", "300602");
                            break;
                        case INDEX_THREE:
                            trackClick("clickno", "300501");
                            break;
                    }
                }
            }
        } else if (verifier != null && verifier instanceof LoginPwdHandler) {
            if (object != null) {
                String mobile = RiskCheckManager.getInstance().getMobile();
                // The same index yields a different id for each mobile value. For example,
                // INDEX_TWO gives 141101, 141202 or 141404, depending on which literal matches.
                if (object instanceof RcmSmsCheckFragment) {
                    if ("0100000".equals(mobile)) {
                        switch (index) {
                            case INDEX_TWO:
                                trackClick("clickno", "141101");
                                break;
                            case INDEX_THREE:
                                trackClick("clickno", "141102");
                                break;
                        }
                    } else if ("0001000".equals(mobile)) {
                        switch (index) {
                            case INDEX_TWO:
                                trackClick("clickno", "141202");
                                break;
                            case INDEX_THREE:
                                trackClick("clickno", "141203");
                                break;
                        }
                    } else if ("0000010".equals(mobile)) {
                        switch (index) {
                            case INDEX_TWO:
                                trackClick("clickno", "141404");
                                break;
                            case INDEX_THREE:
                                trackClick("clickno", "141403");
                                break;
                        }
                    }
                } else if (object instanceof IdNoCheckFragment) {
                    if ("0001000".equals(mobile)) {
                        switch (index) {
                            case INDEX_ONE:
                                trackClick("clickno", "141201");
                                break;
                        }
                    } else if ("0000001".equals(mobile)) {
                        switch (index) {
                            case INDEX_ONE:
                                trackClick("clickno", "141501");
                                break;
                        }
                    }
                } else if (object instanceof RcmFaceIdCheckActivity
                        && "0000001".equals(mobile)) {
                    switch (index) {
                        case INDEX_ONE:
                            trackClick("clickno", "141502");
                            break;
                    }
                } else if (object instanceof RcmBankCheckActivity
                        && "0000100".equals(mobile)) {
                    switch (index) {
                        case INDEX_FOUR:
                            trackClick("clickno", "141304");
                            break;
                        case INDEX_FIVE:
                            trackClick("clickno", "141303");
                            break;
                        case INDEX_SIX:
                            trackClick("clickno", "141301");
                            break;
                        case INDEX_TWO:
                            trackClick("clickno", "141302");
                            break;
                    }
                } else if (object instanceof BankCardInfoFragment) {
                    switch (index) {
                        case INDEX_ONE:
                            trackClick("clickno", "141402");
                            break;
                        case INDEX_THREE:
                            trackClick("clickno", "141405");
                            break;
                    }
                } else if (object instanceof BankCardFragment) {
                    switch (index) {
                        case INDEX_TWO:
                            trackClick("clickno", "141401");
                            break;
                    }
                }
            }
        } else if (verifier != null && verifier instanceof ModifyMobileHandler) {
            if (object != null) {
                String mobile = RiskCheckManager.getInstance().getMobile();
                if (object instanceof RcmSmsCheckFragment) {
                    switch (index) {
                        case INDEX_ONE:
                            trackClick("clickno", "170802");
                            break;
                        case INDEX_THREE:
                            trackClick("clickno", "170804");
                            break;
                    }
                } else if (object instanceof IdNoCheckFragment) {
                    switch (index) {
                        case INDEX_ONE:
                            trackClick("clickno", "170402");
                            break;
                        case INDEX_TWO:
                            trackClick("clickno", "170403");
                            break;
                    }
                } else if (object instanceof RcmBankCheckActivity) {
                    switch (index) {
                        case INDEX_ONE:
                            trackClick("clickno", "170603");
                            break;
                        case INDEX_TWO:
                            trackClick("clickno", "170602");
                            break;
                    }
                } else if (object instanceof SimplePwdCheckFragment
                        || object instanceof SimplePwdCheckNewFragment) {
                    switch (index) {
                        case INDEX_ONE:
                            trackClick("clickno", "170502");
                            break;
                        case INDEX_TWO:
                            trackClick("clickno", "170503");
                            break;
                    }
                } else if (object instanceof PwdCheckFragment
                        || object instanceof NewPwdCheckFragment) {
                    switch (index) {
                        case INDEX_ONE:
                            trackClick("clickno", "170503");
                            break;
                        case INDEX_TWO:
                            trackClick("clickno", "170502");
                            break;
                    }
                } else if (object instanceof RcmFaceIdCheckActivity
                        && "000001".equals(mobile)) {
                    switch (index) {
                        case INDEX_ONE:
                            trackClick("clickno", "170702");
                            break;
                        case INDEX_TWO:
                            trackClick("clickno", "170703");
                            break;
                        case INDEX_THREE:
                            trackClick("clickno", "170701");
                            break;
                    }
                } else if (object instanceof RcmFaceIdCheckActivity
                        && "onlyFace".equals(mobile)) {
                    switch (index) {
                        case INDEX_ONE:
                            trackClick("clickno", "171002");
                            break;
                        case INDEX_TWO:
                            trackClick("clickno", "171001");
                            break;
                        case INDEX_THREE:
                            trackClick("clickno", "171002");
                            break;
                    }
                }
            }
        }
    }
}
