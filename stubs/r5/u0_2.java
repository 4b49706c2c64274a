package r5;

/** Stand-in: the item list that FormatConfig is built with (not identified). */
public class u0_2 extends P_2 {
}
