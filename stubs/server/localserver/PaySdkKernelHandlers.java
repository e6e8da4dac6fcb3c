/*
 * Stands in for the app's servers (see LocalServer): the pay SDK kernel's requests.
 *
 *   cashierConfig/getSignatureConfigInfo (PaySwitchNetDataHelper): the payment switches the SDK
 *   reads at start (state-secret and symmetric algorithms, secure keyboard, signature config, the
 *   prepare-screen tips, the page texts of the card screens).
 *
 * The reply is computed from the Store table
 *
 *   paySwitch   id = "config"; the switch fields as PaySwitchBean names them (stateSecretAlgorithm,
 *               symmetrySecretAlgorithm, supportSecurityKeyboard, kbType, signatureConfig,
 *               encryptAlgorithm, suningPayLoadTips, singleClickPayLoadTips, cardFourMessagePag,
 *               enterCardNumPag, modifyCardPhonenumPag, usbKeyPag, configInfo ...)
 *
 * and sent as responseData, as a string, the way GFCashierBean reads it. With no record the reply
 * says so (code 5001), and the SDK keeps its defaults. The request's "data" (the app's bundle id,
 * under a key it sends wrapped with the server's key as "rpd") is not read: the switches are the
 * same for every app.
 *
 *   recharge/showCashier.do (RechargeRequester) and showCashier/sdkTransShowCashier.do
 *   (transfer SDK's ShowCashierRequest): the recharge's and the transfer's cashiers, read and
 *   computed as the pay cashier's (CashierHandlers.open); a top-up is paid by card only, so its cashier
 *   has no balance channel.
 */
package localserver;

import org.json.JSONObject;

public final class PaySdkKernelHandlers {

    private PaySdkKernelHandlers() {
    }

    public static void register(LocalServer server) {
        server.on("*/cashierConfig/getSignatureConfigInfo", PaySdkKernelHandlers::signatureConfig);
        server.on("*/recharge/showCashier.do", (request, store) -> CashierHandlers.open(request, store, false));
        server.on("*/showCashier/sdkTransShowCashier.do", (request, store) -> CashierHandlers.open(request, store, true));
    }

    static Reply signatureConfig(Request request, Store store) throws Exception {
        JSONObject config = store.get("paySwitch", "config");
        if (config == null) {
            return Reply.json(new JSONObject().put("responseCode", "5001").put("responseMsg", "支付开关未配置"));
        }
        return Reply.json(new JSONObject().put("responseCode", "0000").put("responseMsg", "成功")
                .put("responseData", config.toString()));
    }
}
