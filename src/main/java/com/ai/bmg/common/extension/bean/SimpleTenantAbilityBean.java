/*
 * Serializable cached view of a tenant's ability in one scenario, built from codes and the
 * decision XML. bizIdentifyCode is not in the constructor and is set afterwards through its Lombok
 * setter.
 */
package com.ai.bmg.common.extension.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class SimpleTenantAbilityBean implements Serializable {
    private String scenarioCode;
    private String tenantCode;
    private String abilityCode;
    private String decisionXml;
    private String bizIdentifyCode;

    public SimpleTenantAbilityBean(String scenarioCode, String tenantCode, String abilityCode, String decisionXml) {
        this.scenarioCode = scenarioCode;
        this.tenantCode = tenantCode;
        this.abilityCode = abilityCode;
        this.decisionXml = decisionXml;
    }
}
