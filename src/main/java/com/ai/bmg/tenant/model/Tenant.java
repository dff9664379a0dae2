/*
 * Tenant entity holding an id and a code.
 */
package com.ai.bmg.tenant.model;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Getter;

@Entity
@Getter
public class Tenant {
    @Id
    private Long tenantId;
    private String code;
}
