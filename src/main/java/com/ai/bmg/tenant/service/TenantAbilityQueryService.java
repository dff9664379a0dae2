/*
 * Repository that lists tenant abilities by status or fetches one by id. Spring Data derives both
 * queries from the method names.
 */
package com.ai.bmg.tenant.service;

import com.ai.bmg.tenant.model.TenantAbility;

import java.util.List;

import org.springframework.data.repository.Repository;

public interface TenantAbilityQueryService extends Repository<TenantAbility, Long> {
    List<TenantAbility> findByStatus(TenantAbility.Status status);

    TenantAbility findByTenantAbilityId(Long tenantAbilityId);
}
