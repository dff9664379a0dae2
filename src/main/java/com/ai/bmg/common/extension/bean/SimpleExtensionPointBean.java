/*
 * Serializable cached description of an extension point. A bean created empty keeps hasResult
 * false, and that marks a lookup that found nothing.
 */
package com.ai.bmg.common.extension.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class SimpleExtensionPointBean implements Serializable {
    private boolean hasResult;
    private String extensionCode;
    private int extensionType;
    private String extensionClassName;
    private String methodName;
    private String paramString;
    private String defaultValue;

    public void setHasResult() {
        hasResult = true;
    }
}
