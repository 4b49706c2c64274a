/*
 * Holds seven components copied once from a request builder, each field of the builder cast to a
 * specific type. The fields are final, so reassigning the builder's fields later does not change
 * this object, and a builder field holding the wrong type makes the constructor throw
 * ClassCastException.
 */
package app.collect;

import requests.RequestBuilder;

public final class ServiceComponents {
    public final SchemaPrimary primaryHandler;
    public final SchemaSecondary secondaryHandler;
    public final BufferType clientType;
    public final ImageRequestHolder imageRequest;
    public final SchemaQuinary quinaryHandler;
    public final SchemaSenary senaryHandler;
    public final SchemaSeptenary septenaryHandler;

    public ServiceComponents(RequestBuilder builder) {
        this.primaryHandler = (SchemaPrimary) builder.primaryHandler;
        this.secondaryHandler = (SchemaSecondary) builder.secondaryHandler;
        this.clientType = (BufferType) builder.clientType;
        this.imageRequest = (ImageRequestHolder) builder.imageRequest;
        this.quinaryHandler = (SchemaQuinary) builder.quinaryHandler;
        this.senaryHandler = (SchemaSenary) builder.senaryHandler;
        this.septenaryHandler = (SchemaSeptenary) builder.septenaryHandler;
    }
}
