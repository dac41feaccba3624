/*
 * Matched by exact constant name against the ad list's adType text.
 */
package adv;

/**
 * The network that serves an ad place.
 */
public enum AdType {
    GDT, TTAD, BDAD, DORDEVEL, NONE
}
