/*
 * Class entity that belongs to a domain by id. DomainClassQueryService treats a dataStatus of '1'
 * as active.
 */
package com.ai.bmg.domain.model;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Getter;

@Entity
@Getter
public class DomainClass {
    @Id
    private Long domainClassId;
    private Long domainId;
    private String name;
    private String dataStatus;
}
