-- Stand-in IBM i library FAKBMDL141: the FAK model library of the development host, with its field dictionary
-- (field name, text and DDS name), which the code generators read. Run once, when the library is first created.

CREATE TABLE YFLDDTARFP (
  FLD VARCHAR(50) DEFAULT '',
  TXT VARCHAR(50) DEFAULT '',
  DDSVNM VARCHAR(10) DEFAULT ''
);

INSERT INTO YFLDDTARFP (FLD, TXT, DDSVNM) VALUES ('Administratie nummer', 'Administratie', 'AACD');
INSERT INTO YFLDDTARFP (FLD, TXT, DDSVNM) VALUES ('Historisch factuurnummer', 'Factuur', 'HSFK');
INSERT INTO YFLDDTARFP (FLD, TXT, DDSVNM) VALUES ('Debiteur nummer', 'Debiteur', 'DBNR');
