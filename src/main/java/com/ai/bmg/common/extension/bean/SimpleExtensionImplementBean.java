/*
 * Flat, serializable record of one extension implementation, cached in Redis under its business
 * identifier code and extension code.
 */
package com.ai.bmg.common.extension.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class SimpleExtensionImplementBean implements Serializable {
    private boolean hasResult;
    private String tenantId;
    private String abilityId;
    private String businessIdentityCode;
    private String extensionCode;
    private String extensionEnumCode;
    private String extensionDocumentContent;
    private String extensionImplClassName;
    private String scriptContent;
    private String beforeMethodName;
    private String afterMethodName;
    private String replaceMethodName;
    private String exceptionMethodName;

    /**
     * Takes no argument and only sets the flag to true. A bean created empty keeps false, which is
     * how the repositories' empty answer to a cache miss is recognised.
     */
    public void setHasResult() {
        hasResult = true;
    }
}
