/*
 * Repository for business identifiers. It finds one identifier by id through explicit JPQL,
 * returns every row, or lists the identifiers of one tenant ability; Spring Data derives the last
 * query from the method name.
 */
package com.ai.bmg.biz_identifier.service;

import com.ai.bmg.biz_identifier.model.BizIdentifier;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.Repository;

public interface BizIdentifierQueryService extends Repository<BizIdentifier, Long> {
    @Query("from BizIdentifier where bizIdentifierId = ?1")
    BizIdentifier findBizIdentifier(Long bizIdentifierId);

    List<BizIdentifier> findAll();

    List<BizIdentifier> findByTenantAbilityId(Long tenantAbilityId);
}
