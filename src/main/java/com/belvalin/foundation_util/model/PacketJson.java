/*
 * Parses the reply text once, in the constructor, into code, message, the result as text and, when
 * result is an object, that object; the getters only read these fields.
 */
package com.belvalin.foundation_util.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's reply envelope: {"code":"200","message":"…","result":…}.
 */
public class PacketJson {
    private String code;
    private String message;
    private String result;
    private JSONObject data;

    public PacketJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            code = object.optString("code");
            message = object.optString("message");
            Object value = object.opt("result");
            // A missing or JSON null result leaves result null instead of the text "null".
            if (value != null && value != JSONObject.NULL) {
                result = value.toString();
            }
            data = object.optJSONObject("result");
        } catch (JSONException e) {
            // Text that isn't a JSON object is kept whole as the message, leaving code, result and
            // data null.
            message = json;
        }
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** The raw JSON text of result (or the plain string it holds). */
    public String getResult() {
        return result;
    }

    public JSONObject getData() {
        return data;
    }
}
