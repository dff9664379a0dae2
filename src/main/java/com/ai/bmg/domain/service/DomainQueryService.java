/*
 * Repository listing the domains with a given dataStatus. Spring Data derives the query from the
 * method name.
 */
package com.ai.bmg.domain.service;

import com.ai.bmg.domain.model.Domain;

import java.util.List;

import org.springframework.data.repository.Repository;

public interface DomainQueryService extends Repository<Domain, Long> {
    List<Domain> findByDataStatus(String dataStatus);
}
