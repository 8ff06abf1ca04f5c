#!/usr/bin/env python3
"""Append one string to a Compose Multiplatform .cvr pair (values/ and values-de/) and print its ResourceItems.

Usage: tools/cvr_append.py <module> <file> <key> <english> <german>
  module: app.caltetor.coach.resources or app.caltetor.core.design.resources
  file:   the .cvr stem, e.g. strings_common (src/main/assets/composeResources/<module>/values[-de]/<file>.commonMain.cvr)
Each entry is one line `string|<key>|<base64 of the UTF-8 text>`; a ResourceItem names its byte offset and size.
Existing entries keep their offsets, since the new line goes at the end of each file.
"""
import base64, os, sys

module, stem, key, english, german = sys.argv[1:6]
root = os.path.join(os.path.dirname(__file__), '..', 'src', 'main', 'assets', 'composeResources', module)
items = []
for folder, text, qualifier in (('values-de', german, 'setOf(LanguageQualifier("de"))'), ('values', english, 'setOf()')):
    path = os.path.join(root, folder, stem + '.commonMain.cvr')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    data = open(path, 'rb').read() if os.path.exists(path) else b'version:0\n'
    if not data.endswith(b'\n'):
        data += b'\n'
    line = ('string|%s|%s' % (key, base64.b64encode(text.encode()).decode())).encode()
    open(path, 'wb').write(data + line + b'\n')
    items.append('ResourceItem(%s, "${MD}%s/%s.commonMain.cvr", %d, %d),' % (qualifier, folder, stem, len(data), len(line)))
print('\n'.join(items))
