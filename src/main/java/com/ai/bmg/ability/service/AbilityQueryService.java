/*
 * Spring Data repository with one JPQL lookup of an Ability by id. The ?1 placeholder binds the
 * single argument.
 */
package com.ai.bmg.ability.service;

import com.ai.bmg.ability.model.Ability;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.Repository;

public interface AbilityQueryService extends Repository<Ability, Long> {
    @Query("from Ability where abilityId = ?1")
    Ability findAbility(Long abilityId);
}
