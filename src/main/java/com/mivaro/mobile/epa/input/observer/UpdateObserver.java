package com.mivaro.mobile.epa.input.observer;

/**
 * 观察者模式：用于观察者模式的一方，即更新的一方.
 *
 */
public interface UpdateObserver<T> {
	/**
	 * Called on each registered observer every time notifyObservers runs.
	 */
	void update();
}
