package com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider;

import java.util.List;

/**
 * The body that applies a label: the label itself and the labels it is made from.
 */
class CoreBaseLabel {
    private String label;
    private List<String> fromLabels;

    CoreBaseLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public List<String> getFromLabels() {
        return fromLabels;
    }

    public void setFromLabels(List<String> fromLabels) {
        this.fromLabels = fromLabels;
    }
}
