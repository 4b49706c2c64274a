/*
 * Bridges Flutter method-channel calls to an identity-verification SDK. Each of the three method
 * names builds an intent for the OCR or the portrait activity, and onActivityResult later sends
 * that activity's extras back as the reply. onMethodCall turns the call arguments into a
 * JSONObject. buildIntent copies the three token values and the shared settings from it, and each
 * branch then adds its own document type and checks before starting the activity with request code
 * 120 or 117. The pending MethodChannel.Result is kept in a field between the two calls, so the
 * three eKYC calls are answered only when their activity returns.
 */
package app.ekyc

import android.app.Activity
import android.content.Intent
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.telviren.idg.sdk.activity.VnptOcrActivity
import com.telviren.idg.sdk.activity.VnptPortraitActivity
import com.telviren.idg.sdk.utils.SDKEnum
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

class EkycPlugin(private val activity: Activity) : MethodChannel.MethodCallHandler {

    /**
     * Holds the reply for the latest call until onActivityResult uses it. A new call replaces it,
     * so only the most recent call can receive an activity's result.
     */
    private var result: MethodChannel.Result? = null


    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        this.result = result

        // Arguments that are not a map become an empty object, and a map that JSONObject cannot
        // convert is caught the same way. In both cases buildIntent finds no token keys and sends
        // empty strings.
        val data = try {
            JSONObject(call.arguments as? Map<String, Any?> ?: emptyMap<String, Any?>())
        } catch (e: Exception) {
            JSONObject(emptyMap<String, Any>())
        }

        when (call.method) {


            // ================= OCR =================
            "startEkycOcr" -> {
                // buildIntent already sets the language, tutorial, got-it and camera extras, and
                // this branch puts some of them again. For a repeated key the later putExtra
                // replaces the earlier value.
                val intent = buildIntent(activity, VnptOcrActivity::class.java, data)

                intent.putExtra(
                    "DOCUMENT_TYPE",
                    SDKEnum.DocumentTypeEnum.IDENTITY_CARD.value
                )
                intent.putExtra("IS_CHECK_LIVENESS_CARD", true)
                intent.putExtra(
                    "VERSION_SDK",
                    SDKEnum.VersionSDKEnum.ADVANCED.value
                )
                intent.putExtra(
                    "CAMERA_POSITION_FOR_PORTRAIT",
                    SDKEnum.CameraTypeEnum.FRONT.value
                )
                intent.putExtra(
                    "LANGUAGE_SDK",
                    SDKEnum.LanguageEnum.VIETNAMESE.value
                )
                intent.putExtra("IS_ENABLE_RECORDING_OCR", true)
                intent.putExtra("IS_VALIDATE_POSTCODE", true)
                intent.putExtra("IS_TURN_OFF_CALL_SERVICE", true)
                intent.putExtra("IS_ENABLE_RECORDING_VIDEO", true)
                // TYPE_VALIDATE_DOCUMENT is first put as a boolean and then overwritten by the
                // Basic enum value on the next call, so the activity reads only that value.
                intent.putExtra("TYPE_VALIDATE_DOCUMENT", true)
                intent.putExtra(
                    "TYPE_VALIDATE_DOCUMENT",
                    SDKEnum.TypeValidateDocument.Basic.value
                )
                intent.putExtra("IS_CHECK_LIVENESS_CARD", true)
                // Request code 120 is what onActivityResult matches in order to answer this call.
                activity.startActivityForResult(intent, 120)
            }

            // ================= PASSPORT =================
            "startEkycPassport" -> {
                val intent = buildIntent(activity, VnptOcrActivity::class.java, data)

                intent.putExtra(
                    "DOCUMENT_TYPE",
                    SDKEnum.DocumentTypeEnum.PASSPORT.value
                )
                // This boolean is replaced further down by the Basic enum value under the same
                // key.
                intent.putExtra("TYPE_VALIDATE_DOCUMENT", false)
                intent.putExtra("VERSION_SDK", SDKEnum.VersionSDKEnum.ADVANCED.value)
                intent.putExtra("IS_SHOW_TUTORIAL", false)
                intent.putExtra("IS_ENABLE_RECORDING_OCR", true)
                intent.putExtra("IS_ENABLE_RECORDING_VIDEO", true)
                intent.putExtra(
                    "CAMERA_POSITION_FOR_PORTRAIT",
                    SDKEnum.CameraTypeEnum.FRONT.value
                )
                intent.putExtra("IS_SHOW_SWITCH_CAMERA", false)
                intent.putExtra("URL_ADD_FACE", false)
                intent.putExtra("IS_VALIDATE_POSTCODE", false)
                intent.putExtra("IS_CHECK_LIVENESS_CARD", true)
                intent.putExtra(
                    "CHECK_LIVENESS_FACE",
                    SDKEnum.ModeCheckLiveNessFace.iBETA.value
                )
                intent.putExtra("IS_CHECK_MASKED_FACE", true)
                intent.putExtra(
                    "TYPE_VALIDATE_DOCUMENT",
                    SDKEnum.TypeValidateDocument.Basic.value
                )
                intent.putExtra("IS_ENABLE_GOT_IT", true)
                // This flow uses the same code 120 as the ID-card flow, so onActivityResult cannot
                // tell passport results from ID-card results by their code.
                activity.startActivityForResult(intent, 120)
            }

            // ================= FACE =================
            "startEkycFace" -> {
                // The face flow starts the portrait activity instead of the OCR one, but it gets
                // the same token and display extras from buildIntent.
                val intent = buildIntent(activity, VnptPortraitActivity::class.java, data)
                intent.putExtra(
                    "VERSION_SDK",
                    SDKEnum.VersionSDKEnum.ADVANCED.value
                )
                intent.putExtra("IS_CHECK_MASKED_FACE", true)
                intent.putExtra(
                    "CHECK_LIVENESS_FACE",
                    SDKEnum.ModeCheckLiveNessFace.iBETA.value
                )
                intent.putExtra("IS_ENABLE_RECORDING_VIDEO", true)
                intent.putExtra(
                    "DOCUMENT_TYPE",
                    SDKEnum.DocumentTypeEnum.IDENTITY_CARD_CHIP.value
                )
                intent.putExtra("IS_VALIDATE_POSTCODE", true)
                intent.putExtra("TYPE_VALIDATE_DOCUMENT", true)
                intent.putExtra(
                    "TYPE_VALIDATE_DOCUMENT",
                    SDKEnum.TypeValidateDocument.Basic.value
                )
                // CHECK_LIVENESS_FACE is put a second time with the same value, so the repeat
                // changes nothing.
                intent.putExtra(
                    "CHECK_LIVENESS_FACE",
                    SDKEnum.ModeCheckLiveNessFace.iBETA.value
                )
                // Request code 117 marks the face flow, and onActivityResult accepts either code.
                activity.startActivityForResult(intent, 117)
            }

            else -> result.notImplemented()
        }
    }
    /**
     * Hands the SDK activity's result to the Dart call that started it (request codes 120 and
     * 117): the result intent's extras as a map, or null when the flow was cancelled. Called by
     * MainActivity's onActivityResult.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != 120 && requestCode != 117) return false
        // With no pending reply there is nothing to answer, so the result is reported as not
        // handled.
        val pending = result ?: return false
        // The field is cleared before replying so that the Result is used only once. A duplicate
        // delivery then hits the null check above.
        result = null
        val extras = data?.extras
        // A cancelled or failed activity, or one that returned no extras, still completes the Dart
        // call, with null as the reply.
        if (resultCode != Activity.RESULT_OK || extras == null) {
            pending.success(null)
            return true
        }
        val values = HashMap<String, Any?>()
        for (key in extras.keySet()) {
            @Suppress("DEPRECATION")
            val value = extras.get(key)
            // The channel's standard codec cannot encode arbitrary objects, so anything other than
            // strings, numbers and booleans is sent as its toString text. For example, an Int
            // extra of 3 stays 3, while a nested Bundle arrives as a string.
            values[key] = if (value == null || value is String || value is Number || value is Boolean) value else value.toString()
        }
        pending.success(values)
        return true
    }

    /**
     * Starts every flow's intent with the same token and display extras, so each branch only adds
     * or overrides what differs. A missing access_token, token_id or token_key key becomes an
     * empty string.
     */
    private fun buildIntent(activity: Activity, cls: Class<*>, data: JSONObject): Intent {
        return Intent(activity, cls).apply {
            putExtra(
                "ACCESS_TOKEN",
                if (data.has("access_token")) data.getString("access_token") else ""
            )
            putExtra(
                "TOKEN_ID",
                if (data.has("token_id")) data.getString("token_id") else ""
            )
            putExtra(
                "TOKEN_KEY",
                if (data.has("token_key")) data.getString("token_key") else ""
            )
            // The challenge code is a fixed constant and is not taken from the call arguments.
            putExtra("CHALLENGE_CODE", "SAMPLE_STORE_CHALLENGE")
            putExtra("LANGUAGE_SDK", SDKEnum.LanguageEnum.VIETNAMESE.value)
            putExtra("IS_SHOW_TUTORIAL", false)
            putExtra("IS_ENABLE_GOT_IT", true)
            putExtra(
                "CAMERA_POSITION_FOR_PORTRAIT",
                SDKEnum.CameraTypeEnum.FRONT.value
            )
        }
    }


    /**
     * Puts the value under key after formatting it with formatJson. A null value leaves the object
     * unchanged.
     */
    private fun putJsonField(
        json: JSONObject,
        key: String,
        value: String?
    ) {
        value?.let {
            json.put(key, formatJson(it))
        }
    }
    /**
     * Re-indents JSON text with Gson's pretty printer, so that {"a":1} comes back spread over
     * several indented lines. Empty input stays empty, and text that Gson cannot parse is returned
     * exactly as given.
     */
    private fun formatJson(input: String): String {
        return try {
            if (input.isEmpty()) {
                ""
            } else {
                val jsonElement = JsonParser.parseString(input)
                val gson = GsonBuilder().setPrettyPrinting().create()
                gson.toJson(jsonElement)
            }
        } catch (e: Exception) {
            input
        }
    }
}
