/*
 * Repository that returns only the domain classes whose dataStatus is the string '1'. The literal
 * is fixed in the JPQL, so rows with any other status are never returned.
 */
package com.ai.bmg.domain.service;

import com.ai.bmg.domain.model.DomainClass;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.Repository;

public interface DomainClassQueryService extends Repository<DomainClass, Long> {
    @Query("from DomainClass where dataStatus = '1'")
    List<DomainClass> findAllActive();
}
