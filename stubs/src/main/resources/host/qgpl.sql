-- Stand-in IBM i library (QGPL): the FAK tables of this library, as the entity layer of
-- nl.braravel.fak.qgpl.db reads them, and demo rows. Run once, when the library is first created.

CREATE TABLE FAK400VERSIEAANMELD (
  GEBRUIKERSCODE VARCHAR DEFAULT '',
  VERSIEINDICATIE VARCHAR DEFAULT '',
  PRIMARY KEY (GEBRUIKERSCODE)
);

-- Demo: environment letter T (versieIndicatie "1" would mean B) for every demo user.
INSERT INTO FAK400VERSIEAANMELD (GEBRUIKERSCODE, VERSIEINDICATIE) VALUES ('FAKADMIN', '0');
INSERT INTO FAK400VERSIEAANMELD (GEBRUIKERSCODE, VERSIEINDICATIE) VALUES ('FAKUSER', '0');
INSERT INTO FAK400VERSIEAANMELD (GEBRUIKERSCODE, VERSIEINDICATIE) VALUES ('FAKSYSBEH', '0');
-- The billing database's user (suite setting db.billing.user): the database set-up reads its
-- environment letter here when it converts old sending settings.
INSERT INTO FAK400VERSIEAANMELD (GEBRUIKERSCODE, VERSIEINDICATIE) VALUES ('BILLING', '0');
