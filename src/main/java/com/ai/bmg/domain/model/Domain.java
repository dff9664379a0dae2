/*
 * Domain entity with a code and a dataStatus string that queries filter on.
 */
package com.ai.bmg.domain.model;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Getter;

@Entity
@Getter
public class Domain {
    @Id
    private Long domainId;
    private String code;
    private String dataStatus;
}
