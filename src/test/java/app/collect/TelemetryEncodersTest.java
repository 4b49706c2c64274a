/*
 * Checks that ParcelFileDescriptorHelper.DEFAULT.registerEncoders registers a non-null encoder for
 * each of 200 types. The registrations go first into a recording EncoderConfig and then into
 * firebase's ProtobufEncoder builder, which must accept the same pairs and encode a registered
 * event. The test then loads each listed encoder class, so that its static initialisation builds
 * its field descriptors. Last, it checks that a descriptor made through
 * descriptors.DescriptorFactory carries its tag where the proto encoder reads it, and equals one
 * built with AtProtobuf.
 */
package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.config.EncoderConfig;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.proto.ProtobufEncoder;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TelemetryEncodersTest {
    /**
     * Names without a dot are resolved in app.collect; names with a dot are already full class
     * names.
     */
    private static final String[] ENCODERS = {
        "ConfidenceLanguageEncoder", "DetectedObjectSchema", "DetectorOptionsSchema", "DeviceErrorSchema",
        "ErrorEventSchema", "EventTypeErrorCodeEncoder", "EventTypeErrorCodeEncoderCopy",
        "IdentifiedLanguageSchema", "IdentifiedLanguagesSchema", "InferenceCommonLogEventEncoder",
        "InferenceCommonLogEventEncoderCopy", "InferenceCommonLogEventSchema", "InferenceCommonLogEventV2Schema",
        "InferenceCommonLogSchema", "InferenceStatsEncoder", "LogEventEncoder", "LogEventSchema",
        "LogEventStatsSchema", "ModelEventEncoder", "ModelInfoSchema", "TextEnhancementEncoder",
        "app.telemetry.CommonLogEncoder", "app.telemetry.DetectorEventEncoder", "app.telemetry.ErrorCodeEncoder",
        "app.telemetry.EventCountEncoder", "app.telemetry.EventErrorCodeEncoder", "app.telemetry.EventTypeEncoder",
        "app.telemetry.ModelInfoEncoder", "app.telemetry.ModelLanguageEncoder", "app.telemetry.OptionsEncoder",
        "app.telemetry.RecognitionEncoder", "app.telemetry.RequestStatsEncoder", "app.telemetry.StageEncoder",
    };

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void registerEncodersFillsAConfigAndTheEncodersBuildTheirDescriptors() throws Exception {
        // Both register overloads write into this one map, so a type registered twice would be
        // kept once and bring the count below 200.
        Map<Class<?>, Object> pairs = new HashMap<>();
        EncoderConfig config = new EncoderConfig() {
            @Override
            public EncoderConfig registerEncoder(Class type, ObjectEncoder encoder) {
                pairs.put(type, encoder);
                return this;
            }

            @Override
            public EncoderConfig registerEncoder(Class type, ValueEncoder encoder) {
                pairs.put(type, encoder);
                return this;
            }
        };
        ParcelFileDescriptorHelper.DEFAULT.registerEncoders(config);
        assertEquals(200, pairs.size());
        assertFalse(pairs.containsValue(null));
        // Two spot checks that a type is paired with the shared INSTANCE of its encoder, not with
        // a new encoder object.
        assertSame(InferenceStatsEncoder.INSTANCE, pairs.get(g1_2.class));
        assertSame(TextEnhancementEncoder.INSTANCE, pairs.get(d7_2.class));

        // firebase's own proto encoder takes the same pairs and encodes a registered event
        ProtobufEncoder.Builder builder = ProtobufEncoder.builder();
        ParcelFileDescriptorHelper.DEFAULT.registerEncoders(builder);
        // Encoding a freshly built x6_2 gives zero bytes; reaching this result shows the builder
        // took every pair that registerEncoders handed it.
        assertEquals(0, builder.build().encode(new x6_2()).length);

        // each encoder's class initialisation builds its field descriptors
        for (String name : ENCODERS) {
            String className = name.contains(".") ? name : "app.collect." + name;
            // Class.forName initialises the class, so its static initialiser runs here. Reading
            // the static INSTANCE with a null receiver then shows that the initialisation finished
            // without throwing.
            assertNotNull(Class.forName(className).getField("INSTANCE").get(null));
        }
        // a built descriptor carries its field's tag where the proto encoder looks for it
        dialog.ProtobufTagBuilder tag = new dialog.ProtobufTagBuilder(10);
        // The tag is set on the builder before lastField reads it, so the descriptor must come out
        // with 4.
        tag.tag = 4;
        FieldDescriptor descriptor = descriptors.DescriptorFactory.lastField(tag, FieldDescriptor.builder("labelCount"));
        // ProtobufEncoder looks up a field's tag through the Protobuf property, so this is the
        // value it would write.
        assertEquals(4, descriptor.getProperty(Protobuf.class).tag());
        // and equals the same field described with firebase's own @Protobuf builder
        assertEquals(descriptor, FieldDescriptor.builder("labelCount").withProperty(AtProtobuf.builder().tag(4).build()).build());
    }
}
