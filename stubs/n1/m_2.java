package n1;

/** Stand-in: the library interface that app.config.ConfigSource extends (not identified); it declares nothing that is called. */
public interface m_2 {
}
