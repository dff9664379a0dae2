/*
 * Implementation that supplies a fixed text content for a text extension.
 */
package com.ai.bmg.biz_identifier.model;

import javax.persistence.Entity;

import lombok.Getter;

@Entity
@Getter
public class TextExtImpl extends ExtsionImpl {
    private String textContent;
}
