package com.mivaro.mobile.epa.input.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * 观察者模式: 用于观察者模式的主导的一方,即被观察的一方
 *
 */
public class UpdateObservable {

	private static volatile UpdateObservable instance;

	private List<UpdateObserver<Object>> observers = new ArrayList<>(1);

	private UpdateObservable() {
	}

	public static UpdateObservable getInstance() {
		synchronized (UpdateObservable.class) {
			if (instance == null) {
				synchronized (UpdateObservable.class) {
					if (instance == null) {
						instance = new UpdateObservable();
					}
				}
			}
			return instance;
		}
	}

	/**
	 * A null observer is rejected with an exception. Registering the same observer twice keeps a
	 * single entry.
	 */
	public void register(UpdateObserver<Object> observer) {

		if (observer == null) {
			throw new NullPointerException("observer == null");
		}
		synchronized (this) {
			if (!observers.contains(observer)) {
				observers.add(observer);
			}
		}
	}

	public void unregister(UpdateObserver<Object> observer) {
		if (observers.contains(observer)) {
			observers.remove(observer);
		}
	}

	/**
	 * Drops the shared instance. The next getInstance call builds a new one with no observers.
	 */
	public void release() {
		if (instance != null) {
			instance = null;
		}
	}

	public void notifyObservers() {
		// Observers are called in registration order.
		for (UpdateObserver<Object> observer : observers) {
			observer.update();
		}
	}
}
