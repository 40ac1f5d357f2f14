// Stand-in for the AnyThink ad library, which is not served: ad info.
package com.anythink.core.api;

/**
 * Holds no data here, unlike AnyThink's class, which describes the shown ad.
 */
public class ATAdInfo {
}
