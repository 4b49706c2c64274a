// Stand-in for the ML Kit log-event schemas (not served by a reachable registry) whose types
// app.collect.ServiceComponents names; nothing reads their members.
package app.collect;

final class SchemaPrimary {
}

final class SchemaSecondary {
}

final class SchemaQuinary {
}

final class SchemaSenary {
}

final class SchemaSeptenary {
}
