/*
 * Links a tenant to an ability, with a scenario that may be null, plus decision content and a
 * status stored by enum name. Release is the only status defined.
 */
package com.ai.bmg.tenant.model;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;

import lombok.Getter;

@Entity
@Getter
public class TenantAbility {
    @Id
    private Long tenantAbilityId;
    private Long tenantId;
    private Long abilityId;
    private Long scenarioId;
    private String decisionContent;
    @Enumerated(EnumType.STRING)
    private Status status;

    public enum Status {
        Release
    }
}
