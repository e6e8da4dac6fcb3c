package ble.handler;


import text.CommonUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * Values are stored untyped, and the caller picks the type when reading.
 */
public class DataBundle {
    private Map<String, Object> params;

    public DataBundle() {
        if (params == null) {
            params = new HashMap<>();
        }
    }

    /**
     * 构造方法，保存工作数据
     */
    public DataBundle(String workData) {
        this();
        params.put("JL_KEY_WORK_DATA", workData);
    }

    public void putValue(String key, Object param) {
        params.put(key, param);
    }

    /**
     * 按key获取值
     */
    public <T> T getValue(String key) {
        // The cast is unchecked, so a wrong type fails at the caller's assignment, not here.
        return (T) params.get(key);
    }

    /**
     * 输出所有数据
     *
     */
    public void logAll() {
        for (String key : params.keySet()) {
            StringBuilder sb = CommonUtils2.newBuilderThree("key = ", key, ",value = ");
            Object value = params.get(key);
            sb.append(value);
            String msg = sb.toString();
            util.ByteUtil2.log(this, msg);
        }
    }

    /**
     * 获取需要的数据
     *
     * @return 返回数据
     */
    public String getWorkData() {
        // Storing a non-String under this key through putValue makes this cast throw
        // ClassCastException.
        return (String) params.get("JL_KEY_WORK_DATA");
    }
}
