package com.mivaro.mobile.ebuy.snsdk.net.message;

/**
 * A plain request parameter. The name must not be null; the value may be.
 */
public class BasicNameValuePair implements NameValuePair, Cloneable {

    private final String name;

    private final String value;

    public BasicNameValuePair(String name, String value) {
        if (name == null) {
            throw new IllegalArgumentException("Name may not be null");
        }
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof NameValuePair)) {
            return false;
        }
        NameValuePair that = (NameValuePair) object;
        return name.equals(that.getName())
                && (value == null ? that.getValue() == null : value.equals(that.getValue()));
    }

    @Override
    public int hashCode() {
        return 31 * name.hashCode() + (value == null ? 0 : value.hashCode());
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String toString() {
        return value == null ? name : name + "=" + value;
    }
}
