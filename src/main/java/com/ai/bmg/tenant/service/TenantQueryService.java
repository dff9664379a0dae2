/*
 * Repository that loads one Tenant by id through JPQL and returns null when no row matches.
 */
package com.ai.bmg.tenant.service;

import com.ai.bmg.tenant.model.Tenant;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.Repository;

public interface TenantQueryService extends Repository<Tenant, Long> {
    @Query("from Tenant where tenantId = ?1")
    Tenant findTenant(Long tenantId);
}
