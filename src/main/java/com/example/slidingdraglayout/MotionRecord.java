package com.example.slidingdraglayout;


/**
 * One touch sample; toString yields "[x,y,timestamp,pressure]", for example
 * "[12.35,40.0,1000,0.5]".
 */
class MotionRecord
{
    /**
     * X轴坐标
     */
    private float posX;

    /**
     * Y轴坐标
     */
    private float posY;

    /**
     * 时间戳
     */
    private long timestamp;

    /**
     * 压力
     */
    private float pressure;

    public MotionRecord(long timestamp)
    {
        this.timestamp = timestamp;

    }
    
    public void setPressure(float pressure)
    {
        // Each setter rounds to two decimals, so 12.346f is stored as about 12.35.
        this.pressure = CommonUtils2.roundToTwoDecimals(pressure);
    }
    
    public void setPosX(float posX)
    {
        this.posX = CommonUtils2.roundToTwoDecimals(posX);
    }
    
    public void setPosY(float posY)
    {
        this.posY = CommonUtils2.roundToTwoDecimals(posY);
    }

    @Override
    public String toString()
    {

        return  text.CommonUtils2.newBuilderString("[")
            .append(posX).append(",").append(posY).append(",").append(timestamp)
            .append(",").append(pressure).append("]").toString();
    }

}
