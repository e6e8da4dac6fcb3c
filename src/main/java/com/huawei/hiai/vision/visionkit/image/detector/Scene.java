package com.huawei.hiai.vision.visionkit.image.detector;

import com.google.gson.annotations.SerializedName;

/**
 * Scene class which is used for scene classification.
 *
 */
public class Scene {
    private static final String TAG = "Scene";

    /**
     * Indicates a beach.
     */
    public static final int BEACH = 2;
    /**
     * Indicates a bicycle.
     */
    public static final int BICYCLE = 20;

    /**
     * Indicates a blue sky.
     */
    public static final int BLUESKY = 3;

    /**
     * Indicates a Car.
     */
    public static final int CAR = 18;

    /**
     * Indicates a cat.
     */
    public static final int CAT = 12;
    /**
     * Indicates a dog.
     */
    public static final int DOG = 13;

    /**
     * Indicates an Fall.
     */
    public static final int FALLEN = 16;

    /**
     * Indicates an firework.
     */
    public static final int FIREWORK = 14;

    /**
     * Indicates the flower.
     */
    public static final int FLOWER = 6;

    /**
     * Indicates the food.
     */
    public static final int FOOD = 5;
    /**
     * Indicates a green plant.
     */
    public static final int GREENPLANT = 7;

    /**
     * Indicates the night.
     */
    public static final int NIGHT = 9;
    /**
     * Indicates a old buildings.
     */
    public static final int OLDBUILDINGS = 19;

    /**
     * Indicates an overcast.
     */
    public static final int OVERCAST = 15;
    /**
     * Indicates a Panda.
     */
    public static final int PANDA = 17;

    /**
     * Indicates snow.
     */
    public static final int SNOW = 8;
    /**
     * Indicate stage.
     */
    public static final int STAGE = 11;
    /**
     * Indicates the text.
     */
    public static final int TEXT = 10;
    /**
     * Indicates an unknown scene.
     */
    public static final int UNKNOWN = 0;
    /**
     * Indicates an unsupport scene.
     */
    public static final int UNSUPPORT = 1;
    /**
     * Indicates the sunset.
     */
    public static final int SUNSET = 4;

    /**
     * Indicate Waterfall.
     */
    public static final int WATERFALL = 21;
    /**
     * The scene type.
     */
    @SerializedName("type") private int mType;

    /**
     * Constructor.
     *
     * @param type The scene type.
     */
    public Scene(int type) {
        // The type is not checked against the constants 0 to 21; any int is kept.
        mType = type;
    }

    /**
     * Get the scene type.
     *
     * @return The scene type.
     */
    public int getType() {
        // Returns the stored int, which may be outside the defined constants.
        return mType;
    }

    /**
     * Set the scene type.
     *
     * @param type The scene type.
     */
    public void setType(int type) {
        // No validation; 0 means UNKNOWN and 1 means UNSUPPORT, as with any other stored value.
        mType = type;
    }

    @Override
    public String toString() {
        // Prints only the numeric type, for example Scene{mType=12} for CAT, not the constant
        // name.
        return new StringBuilder()
            .append("Scene{")
            .append("mType=")
            .append(mType)
            .append('}')
            .toString();
    }
}
