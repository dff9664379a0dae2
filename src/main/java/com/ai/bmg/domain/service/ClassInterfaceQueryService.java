/*
 * Repository that finds a ClassInterface by id. Because the return type is the entity rather than
 * Optional, a miss returns null.
 */
package com.ai.bmg.domain.service;

import com.ai.bmg.domain.model.ClassInterface;

import org.springframework.data.repository.Repository;

public interface ClassInterfaceQueryService extends Repository<ClassInterface, Long> {
    ClassInterface findById(Long classInterfaceId);
}
