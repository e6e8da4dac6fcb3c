package request;

import com.coloros.ocs.base.common.Feature;

import java.util.List;

/**
 * Feature 查询、申请类。
 */
public class FeatureRequest {

    /**
     * 构造方法
     *
     * @param caller   业务包名
     * @param runUid    业务运行的用户id
     * @param features 需要申请或者查询的能力
     */
    public FeatureRequest(String caller, int runUid, List<Feature> features) {
    }


}
