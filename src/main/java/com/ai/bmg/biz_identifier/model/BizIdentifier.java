/*
 * JPA entity for a business identifier. It holds its code, the tenant ability it belongs to by id,
 * and its implementations, which are joined through the biz_identifier_id column of the
 * implementation table.
 */
package com.ai.bmg.biz_identifier.model;

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;

import lombok.Getter;

@Entity
@Getter
public class BizIdentifier {
    @Id
    private Long bizIdentifierId;
    private String code;
    private Long tenantAbilityId;
    @OneToMany
    @JoinColumn(name = "biz_identifier_id")
    private List<ExtsionImpl> extsionImplList;
}
