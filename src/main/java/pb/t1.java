package pb;

/**
 * The reader API's answer to a prize report: the prize won.
 */
public class t1 {
    public String prize;
}
