package model

/** The stored exhibitor row, under the name the exhibitor DAO imports it by. */
typealias ExhibitorListModel = exhibitor.model.ExhibitorListModel
