/*
 * Plain holder; prize is a public field and stays null until filled in.
 */
package pb;

/**
 * The reader API's answer to a prize report: the prize won.
 */
public class PrizeResult {
    public String prize;
}
