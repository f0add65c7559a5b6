/*
 * Gson target for policies-json.php, filled by field name since it has no annotations or setters.
 */
package com.mivizo.modu.models;

public class PolicyResponse {
    private String title;
    private String text;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
