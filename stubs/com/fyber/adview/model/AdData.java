/*
 * Stand-in for the fyber SDK's ad data, handed to a clickthrough listener with the clicked ad
 * view; none of the listeners here reads it.
 */
package com.fyber.adview.model;

public final class AdData {
}
