package etc.obu.data;

/**
 * Public mutable fields; nothing here fills or checks them.
 */
public class CardInfo {

    public String part1;
    public String part2;
    public String part3;
    public String part4;
    public String part5;
    public String part6;
}
