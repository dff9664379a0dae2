/*
 * Extension whose allowed values are EnumValue rows joined by extension_id. Each value can be
 * marked as the default.
 */
package com.ai.bmg.domain.model;

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;

import lombok.Getter;

@Entity
@Getter
public class EnumExtension extends Extension {
    @OneToMany
    @JoinColumn(name = "extension_id")
    private List<EnumValue> enumValueList;
}
