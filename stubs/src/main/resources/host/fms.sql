-- Library FMS of the stand-in IBM i: the codes of the financial system that the lookups list
-- (kind, administration and book year blank = any).
CREATE TABLE FMSREF (
  SOORT VARCHAR NOT NULL,
  ADMINISTRATIE VARCHAR DEFAULT '' NOT NULL,
  BOEKJAAR VARCHAR DEFAULT '' NOT NULL,
  CODE VARCHAR NOT NULL,
  OMSCHRIJVING VARCHAR DEFAULT '',
  PRIMARY KEY (SOORT, ADMINISTRATIE, BOEKJAAR, CODE)
);

INSERT INTO FMSREF VALUES ('ADM', '', '', '00001', 'Demo administratie');
INSERT INTO FMSREF VALUES ('BKJ', '00001', '', '2026', 'Boekjaar 2026');
INSERT INTO FMSREF VALUES ('DB', '00001', '', 'VK', 'Verkoopboek');
INSERT INTO FMSREF VALUES ('DB', '00001', '', 'VKD', 'Verkoopboek diensten');
INSERT INTO FMSREF VALUES ('BNK', '00001', '', '01', 'Demobank');
INSERT INTO FMSREF VALUES ('BNK', '00001', '', '02', 'Postbank');
INSERT INTO FMSREF VALUES ('VAL', '', '', 'EUR', 'Euro');
INSERT INTO FMSREF VALUES ('VAL', '', '', 'USD', 'US dollar');
INSERT INTO FMSREF VALUES ('BTW', '00001', '2026', 'H', 'BTW hoog 21%');
INSERT INTO FMSREF VALUES ('BTW', '00001', '2026', 'L', 'BTW laag 9%');
INSERT INTO FMSREF VALUES ('BTW', '00001', '2026', 'N', 'BTW nul 0%');
INSERT INTO FMSREF VALUES ('BTW', '00001', '2026', 'K', 'Geen BTW');
INSERT INTO FMSREF VALUES ('DEB', '00001', '', '1001', 'Jansen Installatietechniek BV');
INSERT INTO FMSREF VALUES ('DEB', '00001', '', '1002', 'Gemeente Voorbeeld');
INSERT INTO FMSREF VALUES ('DEB', '00001', '', '1003', 'P. de Vries');
INSERT INTO FMSREF VALUES ('CRE', '00001', '', '2001', 'Leverancier Kantoorartikelen BV');
INSERT INTO FMSREF VALUES ('REK', '00001', '2026', '8000', 'Omzet');
INSERT INTO FMSREF VALUES ('REK', '00001', '2026', '8090', 'Omzet vrijgesteld');
INSERT INTO FMSREF VALUES ('REK', '00001', '2026', '1510', 'Af te dragen BTW hoog');
INSERT INTO FMSREF VALUES ('REK', '00001', '2026', '1520', 'Af te dragen BTW laag');
INSERT INTO FMSREF VALUES ('KPL', '00001', '2026', '100', 'Verkoop');
INSERT INTO FMSREF VALUES ('KPL', '00001', '2026', '200', 'Service');
INSERT INTO FMSREF VALUES ('KDR', '00001', '2026', '10', 'Producten');
INSERT INTO FMSREF VALUES ('ACT', '00001', '2026', 'A1', 'Installatie');
INSERT INTO FMSREF VALUES ('PRS', '00001', '2026', 'P1', 'Onderhoud');
INSERT INTO FMSREF VALUES ('MDT', '00001', '', '1002/1', 'Machtiging doorlopend');
