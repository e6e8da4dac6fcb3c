package com.mivaro.mobile.yunxin.ui.bean;

/**
 * 键值对, such as a host and its port. Two entities are equal when both key and value are equal.
 */
public class KeyValueEntity<K, V> {

    private K key;

    private V value;

    public KeyValueEntity() {
    }

    public KeyValueEntity(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public void setKey(K key) {
        this.key = key;
    }

    public V getValue() {
        return value;
    }

    public void setValue(V value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KeyValueEntity)) {
            return false;
        }
        KeyValueEntity<?, ?> other = (KeyValueEntity<?, ?>) o;
        return (key == null ? other.key == null : key.equals(other.key))
                && (value == null ? other.value == null : value.equals(other.value));
    }

    @Override
    public int hashCode() {
        return 31 * (key == null ? 0 : key.hashCode()) + (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return "KeyValueEntity{key=" + key + ", value=" + value + "}";
    }
}
