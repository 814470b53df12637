/*
 * The constant names are stored as strings and turned back into constants with valueOf in
 * AnyApplication.Config.
 */
package com.velnenor;

/**
 * How much the keyboard view shows and plays, as the view-mode preference offers it. Only Full plays
 * the layout-switch animations.
 */
public enum KeyboardViewMode {
	Full, Simple
}
