package com.mivaro.mobile.epa.riskinfomodule.device;

import android.app.Application;
import android.text.TextUtils;

import com.mivaro.mmds.Collector;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;

/**
 * Wraps Collector. queryMmds returns a value only when the class is present and initCollector has
 * succeeded.
 */
public class MmdsCollector {

    private static MmdsCollector instance;
    private boolean collectorAvailable;
    private boolean initialized;

    private MmdsCollector() {
        Class<?> cls = null;
        try {
            // The class is looked up by name so that a build without it still constructs, with
            // collectorAvailable false.
            cls = Class.forName("com.mivaro.mmds.Collector");
            if (cls != null) {
                collectorAvailable = true;
            } else {
                collectorAvailable = false;
            }
        } catch (ClassNotFoundException e) {
            LogUtils.logException(e);
            collectorAvailable = false;
        }
    }

    /**
     * Returns "" for an empty scene, a value fromValue does not recognise, an unavailable or
     * uninitialised collector, or an event type that has no mapping below.
     */
    public String queryMmds(String sceneValue) {
        if (TextUtils.isEmpty(sceneValue)) {
            return "";
        }
        RiskInfoProxy.EventType eventType = RiskInfoProxy.EventType.fromValue(sceneValue);
        if (!collectorAvailable || eventType == null || !initialized) {
            return "";
        }

        Collector.SCENE scene = null;
        // Each EventType maps to the SCENE of the same name. A new EventType needs a case here,
        // otherwise it yields "".
        switch (eventType) {
            case LOGIN:
                scene = Collector.SCENE.LOGIN;
                break;
            case VOUCHER:
                scene = Collector.SCENE.VOUCHER;
                break;
            case RUSH:
                scene = Collector.SCENE.RUSH;
                break;
            case VOTE:
                scene = Collector.SCENE.VOTE;
                break;
            case SIGN:
                scene = Collector.SCENE.SIGN;
                break;
            case REGISTER:
                scene = Collector.SCENE.REGISTER;
                break;
            case LOGOUT:
                scene = Collector.SCENE.LOGOUT;
                break;
            case REDPACK:
                scene = Collector.SCENE.REDPACK;
                break;
            case OTHER:
                scene = Collector.SCENE.OTHER;
                break;
            case VALIDATE:
                scene = Collector.SCENE.VALIDATE;
                break;
            default:
                break;
        }

        if (scene == null) {
            return "";
        }
        return Collector.getInstance().getMMDS(scene);
    }

    public synchronized void initCollector(String appKey) {
        // Init runs once per process. An empty appKey is ignored, so a later call that has a key
        // can still init.
        if (!collectorAvailable || initialized || TextUtils.isEmpty(appKey)) {
            return;
        }
        Collector mmdsCollector = Collector.getInstance();
        Application application = EpaKitsApplication.getInstance();
        // PRD is the default. PRE, SIT and PREJB map to "SIT", PREXG maps to "PRE", and every
        // other net type stays PRD.
        String envirement = "PRD";
        switch (Environment_Config.mNetType) {
            case PRE:
            case SIT:
            case PREJB:
                envirement = "SIT";
                break;
            case PREXG:
                envirement = "PRE";
                break;
            default:
                break;
        }
        mmdsCollector.init(application, appKey, envirement);
        // This flag is set only after init returns, so if init throws, it stays false.
        initialized = true;
    }

    public static MmdsCollector getInstance() {
        if (instance == null) {
            synchronized (MmdsCollector.class) {
                if (instance == null) {
                    instance = new MmdsCollector();
                }
            }
        }
        return instance;
    }
}
