/*
 * Repository that fetches one Extension by id through JPQL. Because the subclasses are entities
 * too, the result can be a ClassExtension, an EnumExtension or a TextExtension.
 */
package com.ai.bmg.domain.service;

import com.ai.bmg.domain.model.Extension;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.Repository;

public interface ExtensionQueryService extends Repository<Extension, Long> {
    @Query("from Extension where extensionId = ?1")
    Extension findExtension(Long extensionId);
}
