/*
 * Repository returning every domain service. Their extension lists load lazily, so they can only
 * be read while a transaction is open.
 */
package com.ai.bmg.domain.service;

import com.ai.bmg.domain.model.DomainService;

import java.util.List;

import org.springframework.data.repository.Repository;

public interface DomainServiceQueryService extends Repository<DomainService, Long> {
    List<DomainService> findAll();
}
