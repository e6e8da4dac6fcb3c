package com.mivaro.mobile.epa.ui.view;

/**
 * Declares no fields or methods, so it carries no state or behavior.
 */
public class EmptyPlaceholder {
}
