package builders;

/** Stand-in for the library's builder that KeyWrapper reads its value from (not served). */
public final class Builder {
    public Object value;
}
