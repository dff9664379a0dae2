/*
 * Repository that finds one Scenario by id and returns null when no row matches.
 */
package com.ai.bmg.scenario.service;

import com.ai.bmg.scenario.model.Scenario;

import org.springframework.data.repository.Repository;

public interface ScenarioQueryService extends Repository<Scenario, Long> {
    Scenario findById(Long scenarioId);
}
